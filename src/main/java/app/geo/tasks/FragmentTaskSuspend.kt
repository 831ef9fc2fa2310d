package app.geo.tasks
